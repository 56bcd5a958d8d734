package app.support;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    public  static Gson gson=new Gson();

    public static <T> T fromJson(String Json,Class<T> c){
        {
            try {
                if(gson==null)
                    gson=new Gson();
                T entity= gson.fromJson(Json,c);
                return entity;
            }
            catch (Exception exception){
                return null;
            }
        }
    }

    public static <T> T fromJsonWithType(String Json, Type type){
        try {
            if(gson==null)
                gson=new Gson();
            T entity= gson.fromJson(Json,type);
            return entity;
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
