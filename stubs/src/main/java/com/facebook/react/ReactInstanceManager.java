/*
 * Stand-in for React Native (its runtime is native and cannot load on the JVM): only the members
 * that the project calls, plus the host part that runs the app's packages (see README).
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.JsOutput;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.wix.reactnativenotifications.core.AppLifecycleFacadeHolder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bridge: creates the modules and view managers of the app's packages, and plays JavaScript's
 * side by calling @ReactMethods by name with JSON arguments and mounting views.
 */
public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private ReactApplicationContext mReactContext;
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
  private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
  private final Map<String, View> mMountedViews = new LinkedHashMap<>();
  private int mNextTag = 1;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mApplication = application;
    mPackages = packages;
  }

  /**
   * React Native builds its context on a background thread; here it is built synchronously on the
   * first call and reused afterwards, so the modules exist as soon as the activity's onCreate
   * returns.
   */
  void createReactContext(Activity activity, String mainComponentName) {
    if (mReactContext == null) {
      mReactContext = new ReactApplicationContext(mApplication);
      // React Native sets up Fresco at start (its FrescoModule); Fresco's native code cannot load
      // on the JVM, so it runs without it, on Java memory.
      if (!Fresco.hasBeenInitialized()) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(mApplication)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build();
        Fresco.initialize(mApplication, config, null, false);
      }
      // The notifications library follows the running context (in the app, its package does so).
      AppLifecycleFacadeHolder.get().init(mReactContext);
      for (ReactPackage reactPackage : mPackages) {
        for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
          mModules.put(module.getName(), module);
        }
        for (ViewManager viewManager : reactPackage.createViewManagers(mReactContext)) {
          mViewManagers.put(viewManager.getName(), viewManager);
        }
      }
      for (NativeModule module : mModules.values()) {
        module.initialize();
      }
    }
    mReactContext.setCurrentActivity(activity);
    JsOutput.print("activity " + activity.getClass().getName() + " started, component " + mainComponentName);
    for (String name : mModules.keySet()) {
      JsOutput.print("module " + name);
    }
    for (String name : mViewManagers.keySet()) {
      JsOutput.print("view manager " + name);
    }
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mReactContext;
  }

  public NativeModule getModule(String name) {
    return mModules.get(name);
  }

  void onHostResume(Activity activity) {
    mReactContext.setCurrentActivity(activity);
    mReactContext.onHostResume();
  }

  void onHostPause() {
    mReactContext.onHostPause();
  }

  void onHostDestroy() {
    mReactContext.onHostDestroy();
    mReactContext.setCurrentActivity(null);
  }

  /** Calls module.method as JavaScript would; every outcome is printed by JsOutput. */
  public void callMethod(String moduleName, String methodName, JSONArray args) {
    String label = moduleName + "." + methodName;
    NativeModule module = mModules.get(moduleName);
    if (module == null) {
      JsOutput.print(label + " error no module " + moduleName);
      return;
    }
    Method method = null;
    for (Method m : module.getClass().getMethods()) {
      if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)) {
        method = m;
      }
    }
    if (method == null) {
      JsOutput.print(label + " error no method " + methodName);
      return;
    }
    Class<?>[] types = method.getParameterTypes();
    Object[] values = new Object[types.length];
    int given = 0;
    try {
      for (int i = 0; i < types.length; i++) {
        if (types[i] == Promise.class) {
          values[i] = new PromiseImpl(label);
        } else if (types[i] == Callback.class) {
          values[i] = callback(label);
        } else if (given < args.length()) {
          values[i] = convert(args.isNull(given) ? null : args.get(given), types[i]);
          given++;
        } else {
          // Extra arguments are ignored here, whereas React Native rejects a call whose argument
          // count differs from the method's.
          throw new IllegalArgumentException("expects " + types.length + " arguments");
        }
      }
      Object result = method.invoke(module, values);
      if (method.getReturnType() != void.class) {
        JsOutput.print(label + " return " + JsOutput.toJson(result));
      }
    } catch (InvocationTargetException e) {
      // An exception thrown by the method is only printed here; React Native rethrows it wrapped
      // in a RuntimeException.
      JsOutput.print(label + " error " + e.getCause());
    } catch (Exception e) {
      JsOutput.print(label + " error " + e);
    }
  }

  private static Callback callback(String label) {
    return args -> {
      JSONArray json = new JSONArray();
      for (Object arg : args) {
        json.put(JsOutput.toJsonValue(arg));
      }
      JsOutput.print(label + " callback " + json);
    };
  }

  private static Object convert(Object value, Class<?> type) {
    if (value == null) {
      return null;
    }
    if (type == ReadableMap.class) {
      return JavaOnlyMap.fromJson((JSONObject) value);
    }
    if (type == ReadableArray.class) {
      return JavaOnlyArray.fromJson((JSONArray) value);
    }
    if (value instanceof Number) {
      Number number = (Number) value;
      if (type == int.class || type == Integer.class) {
        return number.intValue();
      }
      if (type == long.class || type == Long.class) {
        return number.longValue();
      }
      if (type == float.class || type == Float.class) {
        return number.floatValue();
      }
      return number.doubleValue();
    }
    return value;
  }

  /** Creates the named view, sets its props through the @ReactProp setters and attaches it. */
  public void mountView(String managerName, JSONObject props, Activity activity) throws Exception {
    ViewManager manager = mViewManagers.get(managerName);
    if (manager == null) {
      JsOutput.print("mount error no view manager " + managerName);
      return;
    }
    View view = manager.createView(new ThemedReactContext(mReactContext, activity));
    view.setId(mNextTag++);
    for (Method m : manager.getClass().getMethods()) {
      ReactProp prop = m.getAnnotation(ReactProp.class);
      if (prop == null || !props.has(prop.name())) {
        continue;
      }
      Class<?> type = m.getParameterTypes()[1];
      Object value = props.isNull(prop.name()) ? null : convert(props.get(prop.name()), type);
      if (value == null && type == boolean.class) {
        value = prop.defaultBoolean();
      }
      m.invoke(manager, view, value);
    }
    ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
    ((ViewGroup) root.getChildAt(0)).addView(view, new ViewGroup.LayoutParams(1280, 720));
    view.layout(0, 0, 1280, 720);
    mMountedViews.put(managerName, view);
    JsOutput.print("mounted " + managerName + " tag " + view.getId());
  }

  /** Detaches the view last mounted under that name and hands it to its manager to drop. */
  public void unmountView(String managerName) {
    View view = mMountedViews.remove(managerName);
    if (view == null) {
      JsOutput.print("unmount error nothing mounted as " + managerName);
      return;
    }
    ((ViewGroup) view.getParent()).removeView(view);
    mViewManagers.get(managerName).onDropViewInstance(view);
    JsOutput.print("unmounted " + managerName);
  }
}
