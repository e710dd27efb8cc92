/*
 * Holds one shared, lazily created list of strings. add, clear and getItems act on the shared
 * instance's list, so getInstance must have run first.
 */
package unnamed;

import java.util.ArrayList;

public final class StringCache {
    private static StringCache instance;
    private ArrayList<String> items;

    public StringCache(){
        items = new ArrayList<String>();
    }

    public static StringCache getInstance(){
        if (instance == null)
            instance = new StringCache();
        return instance;
    }

    public void add(String s){
        instance.items.add(s);
    }

    public void clear(){
    	instance.items.clear();
    }
    
    public ArrayList<String> getItems(){
        return instance.items;
    }
}
