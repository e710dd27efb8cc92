/*
 * The host example: plays the host app that loads the plug-in. Robolectric boots the plug-in; this
 * class reads its command line from target/host-args.txt (written by ./run.sh) and
 *   activity CLASS [key=value ...]          starts a screen with those extras
 *   service CLASS [key=value ...]           starts a service with those extras as its bundle
 *   broadcast CLASS [key=value ...]         hands a broadcast with those extras to that receiver
 *   call CLASS METHOD [arg ...]             calls a host entry (a static method, or one on a new
 *                                           instance; an Api class, such as the pay SDK's
 *                                           com.gardatec.enter.ApiInterface, is loaded as the host
 *                                           loads it, through com.gardatec.dex); Context, Activity, Bundle and ResultReceiver
 *                                           parameters are filled by the host, the rest from args (a
 *                                           Service parameter: any word, the host's service)
 * then runs the steps that follow, each after "--":
 *   type ID TEXT    types TEXT into the view with that id name
 *   click ID        taps the view with that id name (as a user's tap: nothing on a hidden or disabled
 *                   view; a view that takes no taps hands it to the one around it, a list row to its list)
 *   tap TEXT        taps the shown view with that text (a dialog's first), as click does
 *   tap             a touch (down, up) on the middle of the window in front
 *   item ID N       clicks row N of the list view with that id name
 *   back            presses the BACK key (to a dialog that is up, else the screen: its onKeyDown/onKeyUp,
 *                   whose default goes back)
 *   link URL        a link to URL tapped on the screen's web page: its WebView client may take it
 *                   (shouldOverrideUrlLoading), else the page loads it
 *   signin UIN [SKEY]  signs the host's account in (read by the host's sign-in stand-in)
 * and prints the screen that is up (its class, each shown view's id name and text, dialogs,
 * toasts) and everything that went back to the host (ResultReceiver results, broadcasts).
 * Extras: key=value gives a String; key:int=5, key:long=5, key:bool=true give other types;
 * key:bundle={json} a Bundle, in which the value "@receiver" is the host's ResultReceiver;
 * key:map={json} a HashMap of Strings, key:bytes=0AFF a byte[] (hex); in a JSON bundle the same
 * suffixes: {"map:map":{"k":"v"},"guid:bytes":"0AFF"}. An empty argument ('') stays an argument.
 * A call's Bundle, Map or JSONObject argument is written as JSON ('{"k":"v"}'), a List as a,b,c,
 * a byte[] as hex.
 * A request object (a class with public fields) is written as JSON of its fields ("@class" names a
 * subclass of the parameter's type); a callback
 * interface argument is the host's listener: "-" (or any word) makes one that prints each call.
 */

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = stub.host.PostingResultReceiverShadow.class)
public class HostExample {
    private final PrintStream out = System.out;
    private Activity current;
    private final java.util.ArrayDeque<Activity> backStack = new java.util.ArrayDeque<>();
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.IdentityHashMap<>();
    private int toastsSeen, broadcastsSeen;
    private Dialog dialogSeen;

    /** The host's ResultReceiver: prints what the plug-in hands back. */
    public class HostReceiver extends ResultReceiver {
        public HostReceiver() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            out.println("result to host: code=" + resultCode + " " + str(resultData));
        }
    }

    @Test
    public void run() throws Exception {
        List<String> args = Files.readAllLines(Paths.get("target/host-args.txt"));
        stub.backend.BackendStub.start();
        List<List<String>> steps = new ArrayList<>();
        List<String> step = new ArrayList<>();
        for (String a : args) {
            if (a.equals("--")) {
                steps.add(step);
                step = new ArrayList<>();
            } else {
                step.add(a);
            }
        }
        steps.add(step);
        for (List<String> s : steps) {
            if (s.isEmpty()) continue;
            out.println("> " + String.join(" ", s));
            try {
                act(s);
            } catch (Throwable t) {
                out.println("error: " + t);
                Throwable c = t.getCause();
                while (c != null) {
                    out.println("  caused by: " + c);
                    c = c.getCause();
                }
            }
            settle();
            show();
        }
    }

    private void act(List<String> s) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String verb = s.get(0);
        // the host loads the wallet plug-in (its runtime) before it starts any part of it
        if (s.size() > 1 && s.get(1).startsWith("com.dorrario.") && System.getProperty("host.uin") != null) {
            com.tencent.common.app.BaseApplicationImpl.getApplication().waitAppRuntime(null).getAppRuntime("dorrario_plugin.apk");
        }
        switch (verb) {
            case "activity":
            case "service":
            case "broadcast": {
                Class<?> cls = Class.forName(s.get(1));
                Intent intent = new Intent(app, cls);
                intent.putExtras(withReceivers(bundle(s.subList(2, s.size()))));
                if (verb.equals("activity")) {
                    open(intent);
                    break;
                }
                // the host starts a service or sends a broadcast from one of its screens
                hostValue(Activity.class);
                if (verb.equals("service")) Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
                else ((android.content.BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(app, intent);
                break;
            }
            case "call": {
                Object r = call(Class.forName(s.get(1)), s.get(2), s.subList(3, s.size()));
                out.println("returned: " + r);
                break;
            }
            case "signin":
                System.setProperty("host.uin", s.get(1));
                if (s.size() > 2) System.setProperty("host.skey", s.get(2));
                if (s.size() > 3) System.setProperty("host.password", s.get(3));
                break;
            case "draw": {
                // a pattern drawn on the screen's pattern lock grid: its dots 0-8 (row * 3 + column)
                List<com.tencent.mobileqq.gesturelock.LockPatternView.Cell> cells = new ArrayList<>();
                for (String dot : s.subList(1, s.size())) {
                    int n = Integer.parseInt(dot);
                    cells.add(new com.tencent.mobileqq.gesturelock.LockPatternView.Cell(n / 3, n % 3));
                }
                com.tencent.mobileqq.gesturelock.LockPatternView grid = find(current.getWindow().getDecorView(), com.tencent.mobileqq.gesturelock.LockPatternView.class);
                if (grid == null) throw new IllegalArgumentException("no pattern lock grid on " + current.getClass().getName());
                grid.setPattern(cells);
                break;
            }
            case "type":
                // a view holding its field (the pay SDK's APEditText): the field inside it
                View field = view(s.get(1));
                ((EditText) (field instanceof EditText ? field : find(field, EditText.class))).setText(String.join(" ", s.subList(2, s.size())));
                break;
            case "click":
                tap(view(s.get(1)));
                break;
            case "tap": {
                String text = String.join(" ", s.subList(1, s.size()));
                Dialog d = dialogUp();
                if (text.isEmpty()) {
                    // a tap on the middle of the window in front
                    View w = (d != null ? d.getWindow() : current.getWindow()).getDecorView();
                    long t = android.os.SystemClock.uptimeMillis();
                    for (int action : new int[] { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP }) {
                        android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, w.getWidth() / 2f, w.getHeight() / 2f, 0);
                        if (d != null) d.dispatchTouchEvent(e);
                        else current.dispatchTouchEvent(e);
                    }
                    break;
                }
                View v = d != null ? withText(d.getWindow().getDecorView(), text) : null;
                if (v == null) v = withText(current.getWindow().getDecorView(), text);
                if (v == null) throw new IllegalArgumentException("no shown view with text " + text + " on " + current.getClass().getName());
                tap(v);
                break;
            }
            case "link": {
                com.tencent.smtt.sdk.WebView x5 = find(current.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);
                android.webkit.WebView web = find(current.getWindow().getDecorView(), android.webkit.WebView.class);
                // the X5 stand-in's loadUrl asks its client first, as a tapped link does
                if (x5 != null) x5.loadUrl(s.get(1));
                else if (web == null) throw new IllegalArgumentException("no web page on " + current.getClass().getName());
                else if (web.getWebViewClient() == null || !web.getWebViewClient().shouldOverrideUrlLoading(web, s.get(1))) web.loadUrl(s.get(1));
                break;
            }
            case "item": {
                AdapterView<?> list = (AdapterView<?>) view(s.get(1));
                int n = Integer.parseInt(s.get(2));
                list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                break;
            }
            case "back": {
                Dialog d = dialogUp();
                android.view.Window.Callback front = d != null ? d : current;
                front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                front.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step: " + verb);
        }
    }

    private Object call(Class<?> cls, String name, List<String> args) throws Exception {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name)) continue;
            Class<?>[] types = m.getParameterTypes();
            int plain = 0;
            for (Class<?> t : types) if (!hostFilled(t)) plain++;
            if (plain != args.size()) continue;
            Object[] values = new Object[types.length];
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                values[i] = hostFilled(types[i]) ? hostValue(types[i]) : convert(types[i], args.get(next++));
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null
                    : com.gardatec.dex.Api.class.isAssignableFrom(cls) ? new HostApiLoader(cls.getName()).load()
                    : cls.getDeclaredConstructor().newInstance();
            return m.invoke(target, values);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name + " taking " + args.size() + " arguments");
    }

    /** The host's loader of the pay SDK's entry (an Api class named by the host): through com.gardatec.dex. */
    static final class HostApiLoader extends com.gardatec.dex.ApiLoader {
        private final String name;

        HostApiLoader(String name) {
            this.name = name;
        }

        @Override
        protected String getApiName() {
            return name;
        }

        com.gardatec.dex.Api load() {
            return createApi(RuntimeEnvironment.getApplication());
        }
    }

    private static boolean hostFilled(Class<?> t) {
        // A service parameter is an argument (any word): the host's service the call runs in.
        return Context.class.isAssignableFrom(t) && !Service.class.isAssignableFrom(t) || t == ResultReceiver.class;
    }

    private Object hostValue(Class<?> t) {
        if (t == ResultReceiver.class) return new HostReceiver();
        // The host calls the plug-in from one of its screens: a Context is that screen.
        if (Activity.class.isAssignableFrom(t) || t == Context.class) {
            if (current == null || !t.isInstance(current)) current = Robolectric.buildActivity(Activity.class).setup().get();
            return current;
        }
        return RuntimeEnvironment.getApplication();
    }

    private static Object convert(Class<?> t, String v) {
        if (t == int.class || t == Integer.class) return Integer.parseInt(v);
        if (t == long.class || t == Long.class) return Long.parseLong(v);
        if (t == boolean.class || t == Boolean.class) return Boolean.parseBoolean(v);
        if (t == Bundle.class) return v.startsWith("{") ? bundle(json(v)) : bundle(Arrays.asList(v.split(" ")));
        if (t == org.json.JSONObject.class) return json(v);
        if (Service.class.isAssignableFrom(t)) return Robolectric.buildService(t.asSubclass(Service.class)).create().get();
        if (t == java.util.Map.class || t == java.util.HashMap.class) return map(json(v));
        if (t == byte[].class) return bytes(v);
        if (t == List.class || t == java.util.ArrayList.class) return new ArrayList<>(Arrays.asList(v.split(",")));
        if (t.isInterface()) return listener(t);
        if (t != String.class && v.startsWith("{")) return fields(t, json(v));
        return v;
    }

    /** The host's listener for a callback interface: prints each call with its arguments' fields. */
    private static Object listener(Class<?> t) {
        return java.lang.reflect.Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[] { t }, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "host " + t.getSimpleName();
            }
            StringBuilder sb = new StringBuilder("callback to host: " + t.getSimpleName() + "." + m.getName() + "(");
            for (int i = 0; a != null && i < a.length; i++) sb.append(i == 0 ? "" : ", ").append(describe(a[i]));
            System.out.println(sb.append(')'));
            return m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? 0 : null;
        });
    }

    /** An object with public fields as Class{field=value, ...}; anything else as its text. */
    private static String describe(Object o) {
        if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        if (o instanceof Bundle) return str((Bundle) o);
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName() + "{");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : ", ").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                // not readable: left out
            }
        }
        // The plug-in's own getters (getX, isX without arguments) too.
        for (Method m : o.getClass().getMethods()) {
            String n = m.getName(), pkg = m.getDeclaringClass().getName();
            if (m.getParameterCount() > 0 || Modifier.isStatic(m.getModifiers()) || n.equals("getClass")
                    || !(n.startsWith("get") || n.startsWith("is")) || pkg.startsWith("java") || pkg.startsWith("android")) continue;
            try {
                sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : ", ").append(n).append('=').append(m.invoke(o));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // not readable: left out
            }
        }
        return sb.append('}').toString();
    }

    /** A request object: a new instance whose public fields take the JSON's values. */
    private static Object fields(Class<?> t, org.json.JSONObject o) {
        try {
            // "@class" names a subclass of the declared type (e.g. a game request where a base request is asked).
            if (o.has("@class")) t = Class.forName(o.getString("@class"));
            Object r = t.getDeclaredConstructor().newInstance();
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                if (key.equals("@class")) continue;
                java.lang.reflect.Field f = t.getField(key);
                f.set(r, convert(f.getType(), o.get(key).toString()));
            }
            return r;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalArgumentException("cannot make a " + t.getName() + " from " + o + ": " + e);
        }
    }

    private static org.json.JSONObject json(String v) {
        try {
            return new org.json.JSONObject(v);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + v, e);
        }
    }

    private static java.util.HashMap<String, String> map(org.json.JSONObject o) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            map.put(key, o.optString(key));
        }
        return map;
    }

    /** Hex digits (e.g. 0AFF) as the bytes they write. */
    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static Bundle bundle(org.json.JSONObject o) {
        Bundle b = new Bundle();
        for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
            String key = k.next();
            Object value = o.opt(key);
            if (key.endsWith(":map")) b.putSerializable(key.substring(0, key.length() - 4), map((org.json.JSONObject) value));
            else if (key.endsWith(":bytes")) b.putByteArray(key.substring(0, key.length() - 6), bytes(String.valueOf(value)));
            else if (value instanceof Integer) b.putInt(key, (Integer) value);
            else if (value instanceof Long) b.putLong(key, (Long) value);
            else if (value instanceof Boolean) b.putBoolean(key, (Boolean) value);
            else if (value instanceof org.json.JSONObject) b.putBundle(key, bundle((org.json.JSONObject) value));
            else b.putString(key, String.valueOf(value));
        }
        return b;
    }

    private static Bundle bundle(List<String> pairs) {
        Bundle b = new Bundle();
        for (String p : pairs) {
            int eq = p.indexOf('=');
            if (eq < 0) continue;
            String key = p.substring(0, eq), value = p.substring(eq + 1);
            if (key.endsWith(":bundle")) b.putBundle(key.substring(0, key.length() - 7), bundle(json(value)));
            else if (key.endsWith(":map")) b.putSerializable(key.substring(0, key.length() - 4), map(json(value)));
            else if (key.endsWith(":bytes")) b.putByteArray(key.substring(0, key.length() - 6), bytes(value));
            else if (key.endsWith(":int")) b.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) b.putLong(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) b.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else b.putString(key, value);
        }
        return b;
    }

    /** The "@receiver" values of a bundle and the bundles in it become the host's ResultReceiver. */
    private Bundle withReceivers(Bundle b) {
        for (String key : new ArrayList<>(b.keySet())) {
            Object v = b.get(key);
            if ("@receiver".equals(v)) b.putParcelable(key, new HostReceiver());
            else if (v instanceof Bundle) withReceivers((Bundle) v);
        }
        return b;
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (current != null) backStack.push(current);
        current = c.setup().get();
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** A user's tap on v: the first view from v out that takes taps gets it (a list's row: the list). */
    private void tap(View v) {
        if (!v.isShown()) {
            out.println("not shown: the tap does nothing");
            return;
        }
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.isClickable()) {
                if (t.isEnabled()) t.performClick();
                else out.println("disabled: the tap does nothing");
                return;
            }
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int n = list.getPositionForView(t);
                list.performItemClick(t, n, list.getItemIdAtPosition(n));
                return;
            }
        }
        out.println("nothing takes the tap");
    }

    /** The dialog in front of the screen, or null. */
    private static Dialog dialogUp() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private View view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", "com.dorrario");
        View v = id == 0 ? null : current.getWindow().getDecorView().findViewById(id);
        Dialog d = ShadowDialog.getLatestDialog();
        if (v == null && id != 0 && d != null && d.isShowing()) v = d.findViewById(id);
        if (v != null) return v;
        throw new IllegalArgumentException("no view with id " + idName + " on " + current.getClass().getName());
    }

    /** Lets background work (the requests to the back end) finish and the main looper run. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        if (current != null) {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
            while (started != null) {
                Intent next = started.intent;
                out.println("started: " + next.getComponent() + " " + str(next.getExtras()));
                Activity before = current;
                try {
                    open(next);
                    requestCodes.put(current, started.requestCode);
                } catch (Exception e) {
                    out.println("could not start it: " + e);
                }
                started = shadowOf(before).getNextStartedActivityForResult();
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    Thread.sleep(100);
                }
            }
            if (current.isFinishing()) {
                out.println("finished: " + current.getClass().getName() + " result=" + shadowOf(current).getResultCode()
                        + " " + (shadowOf(current).getResultIntent() == null ? "" : str(shadowOf(current).getResultIntent().getExtras())));
                // the screen under it is up again; one that started it for a result gets the result
                while (current.isFinishing() && !backStack.isEmpty()) {
                    Activity done = current;
                    current = backStack.pop();
                    Integer requestCode = requestCodes.remove(done);
                    if (requestCode != null && requestCode >= 0 && !current.isFinishing()) {
                        try {
                            shadowOf(current).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                        } catch (RuntimeException e) {
                            out.println("could not hand back the result: " + e);
                        }
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                        if (current.isFinishing()) {
                            out.println("finished: " + current.getClass().getName() + " result=" + shadowOf(current).getResultCode()
                                    + " " + (shadowOf(current).getResultIntent() == null ? "" : str(shadowOf(current).getResultIntent().getExtras())));
                        }
                    }
                }
            }
        }
    }

    private void show() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = broadcastsSeen; i < sent.size(); i++) {
            out.println("broadcast: " + sent.get(i).getAction() + " " + str(sent.get(i).getExtras()));
        }
        broadcastsSeen = sent.size();
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsSeen) out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toastsSeen = toasts.size();
        if (current != null) {
            out.println("screen: " + current.getClass().getName());
            print(current.getWindow().getDecorView(), "  ");
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d != dialogSeen) {
            out.println("dialog: " + d.getClass().getName());
            if (d.getWindow() != null) print(d.getWindow().getDecorView(), "  ");
        }
        if (d != null && d.isShowing()) dialogSeen = d;
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                name = "0x" + Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
        if (name != null && !name.equals("content") || text != null && !text.isEmpty()) {
            out.println(indent + (name == null ? "-" : name) + (text == null ? "" : ": " + text));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private static String str(Bundle b) {
        if (b == null) return "{}";
        StringBuilder sb = new StringBuilder("{");
        for (String k : b.keySet()) {
            if (sb.length() > 1) sb.append(", ");
            sb.append(k).append('=').append(b.get(k));
        }
        return sb.append('}').toString();
    }
}
