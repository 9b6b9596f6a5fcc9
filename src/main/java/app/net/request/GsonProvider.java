/*
 * Holds one Gson, built with the JsonTypeAdapters factory registered, and offers thin conversions
 * between JSON text and objects of a reflective Type. The private constructor builds the Gson
 * before getInstance returns, so the provider is ready at once; calling initGson again replaces
 * the shared instance for all later callers.
 */
package app.net.request;

import app.net.util.JsonTypeAdapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonProvider {

    private Gson gson;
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

    public Gson getGson() {
        return gson;
    }

    /**
     * Arguments come in the reverse order of Gson's own fromJson, type first and then text.
     */
    public Object fromJson(Type type,String json){
        return gson.fromJson(json,type);
    }

    public String toJson(Object src, Type typeOfSrc){
        return gson.toJson(src,typeOfSrc);
    }

    /**
     * Turns a TypeToken, for example one for a List of a model class, into the Type that generic
     * conversions need.
     */
    public Type getType(TypeToken<?> t){
        return t.getType();
    }

    public void initGson(){
        GsonBuilder builder=new GsonBuilder();
        builder.registerTypeAdapterFactory(new JsonTypeAdapters());
        gson=builder.create();
    }

}
