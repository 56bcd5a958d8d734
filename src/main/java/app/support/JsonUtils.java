/*
 * Wraps one shared Gson instance for converting to and from JSON. Both parsers return null on any
 * exception, while toJson lets exceptions propagate.
 */
package app.support;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    public  static Gson gson=new Gson();

    public static <T> T fromJson(String json,Class<T> type){
        {
            try {
                // gson is public and mutable, so a null value is replaced before use.
                if(gson==null)
                    gson=new Gson();
                return gson.fromJson(json,type);
            }
            catch (Exception exception){
                return null;
            }
        }
    }

    /**
     * Takes a reflect Type, so generic targets such as a list of some class can be parsed.
     */
    public static <T> T fromJsonWithType(String json, Type type){
        try {
            if(gson==null)
                gson=new Gson();
            return gson.fromJson(json,type);
        }
        catch (Exception exception){
            return null;
        }
    }

    public static String toJson(Object obj){
        if(gson==null)
            gson=new Gson();

        return gson.toJson(obj);
    }
}
