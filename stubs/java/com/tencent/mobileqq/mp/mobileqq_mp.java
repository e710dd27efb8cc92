// Stand-in for the host's public-account protocol messages com.tencent.mobileqq.mp.mobileqq_mp
// (protobuf in the host). Each message has typed fields with set/get/has; toByteArray and
// mergeFrom use a small JSON encoding that the back-end stand-in reads and writes.
package com.tencent.mobileqq.mp;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class mobileqq_mp {
    private mobileqq_mp() {
    }

    /** One field of a message. */
    public static class Field<T> {
        private T value;
        private boolean set;
        private final T def;

        Field(T def) {
            this.def = def;
            this.value = def;
        }

        public void set(T v) {
            value = v;
            set = true;
        }

        public T get() {
            return value;
        }

        public boolean has() {
            return set;
        }

        void clear() {
            value = def;
            set = false;
        }
    }

    /** A message: named fields, encoded as a JSON object (nested messages as objects). */
    public abstract static class Message {
        private final Map<String, Field<?>> fields = new LinkedHashMap<>();

        protected <T> Field<T> field(String name, T def) {
            Field<T> f = new Field<>(def);
            fields.put(name, f);
            return f;
        }

        JSONObject toJson() {
            JSONObject o = new JSONObject();
            try {
                for (Map.Entry<String, Field<?>> e : fields.entrySet()) {
                    if (!e.getValue().has()) {
                        continue;
                    }
                    Object v = e.getValue().get();
                    o.put(e.getKey(), v instanceof Message ? ((Message) v).toJson() : v);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return o;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void fromJson(JSONObject o) {
            for (Map.Entry<String, Field<?>> e : fields.entrySet()) {
                Field f = e.getValue();
                f.clear();
                if (!o.has(e.getKey())) {
                    continue;
                }
                Object cur = f.get();
                if (cur instanceof Message) {
                    ((Message) cur).fromJson(o.optJSONObject(e.getKey()));
                    f.set(cur);
                } else if (cur instanceof Integer) {
                    f.set(o.optInt(e.getKey()));
                } else if (cur instanceof Long) {
                    f.set(o.optLong(e.getKey()));
                } else {
                    f.set(o.optString(e.getKey()));
                }
            }
        }

        public byte[] toByteArray() {
            return toJson().toString().getBytes(StandardCharsets.UTF_8);
        }

        public Message mergeFrom(byte[] data) throws Exception {
            fromJson(new JSONObject(new String(data, StandardCharsets.UTF_8)));
            return this;
        }
    }

    public static final class RetInfo extends Message {
        public final Field<Integer> ret_code = field("ret_code", 0);
        public final Field<String> err_info = field("err_info", "");
    }

    public static final class FollowRequest extends Message {
        public final Field<Integer> uin = field("uin", 0);
    }

    public static final class FollowResponse extends Message {
        public final Field<RetInfo> ret_info = field("ret_info", new RetInfo());
    }

    public static final class GetPublicAccountDetailInfoRequest extends Message {
        public final Field<String> versionInfo = field("versionInfo", "");
        public final Field<Integer> seqno = field("seqno", 0);
        public final Field<Integer> version = field("version", 0);
        public final Field<Integer> uin = field("uin", 0);
    }

    public static final class GetPublicAccountDetailInfoResponse extends Message {
        public final Field<RetInfo> ret_info = field("ret_info", new RetInfo());
        public final Field<Integer> uin = field("uin", 0);
        public final Field<String> name = field("name", "");
    }
}
