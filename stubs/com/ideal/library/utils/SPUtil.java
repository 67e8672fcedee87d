// Stand-in for the maker's helper library (com.ideal.library): SharedPreferences holding serialised objects.
package com.ideal.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("SPUtil", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    // Stores a serialised copy at once, so later changes to value do not reach the stored one.
    public void saveObjectToShare(String key, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            throw new IllegalArgumentException("not serialisable: " + key, e);
        }
    }

    public Object getObjectFromShare(String key) {
        String s = sp.getString(key, null);
        if (s == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)));
            Object o = in.readObject();
            in.close();
            return o;
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }
}
