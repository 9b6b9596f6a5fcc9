package app.net.request;

import app.net.util.JsonTypeAdapters;

import c.c.b.f_2;
import c.c.b.g_2;
import c.c.b.z.a_2;

import java.lang.reflect.Type;

/**
 * Shared holder whose JsonTypeAdapters registration applies to every conversion made through it,
 * including typed listener results.
 */
public class GsonProvider {

    private f_2 gson;
    private static GsonProvider instance;

    private GsonProvider(){
        initGson();
    }

    public static GsonProvider getInstance(){
        if(instance==null){
            instance=new GsonProvider();
        }
        return instance;
    }

    public f_2 getGson() {
        return gson;
    }

    public Object fromJson(Type type,String json){
        return gson.a(json,type);
    }

    public String toJson(Object src, Type typeOfSrc){
        return gson.a(src,typeOfSrc);
    }

    public Type getType(a_2<?> t){
        return t.b();
    }

    /**
     * Calling this again replaces the instance that later getGson callers receive.
     */
    public void initGson(){
        g_2 builder=new g_2();
        builder.a(new JsonTypeAdapters());
        gson=builder.a();
    }

}
