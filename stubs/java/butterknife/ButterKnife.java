/*
 * Small replacement of butterknife.ButterKnife, written from the project's callers because no served package
 * holds both APIs the tree needs: the served ButterKnife 10.2.3 runtime (Unbinder, internal.Utils) is used by
 * the committed X_ViewBinding classes, while 26 committed X$$ViewBinder classes and three sources use the 7.x
 * members (Finder, ViewBinder, unbind, findById). bind() looks up the generated class of the target's class
 * (or of its nearest superclass that has one) by name: X_ViewBinding first, built with its (X, View)
 * constructor as 10.x does, else X$$ViewBinder, run with the matching Finder as 7.x does.
 */
package butterknife;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    private static final String TAG = "ButterKnife";

    /** 7.x: finds the views of a bind source (an Activity or a View). */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view '" + getResourceEntryName(source, id) + "' with ID " + id
                        + " for " + who + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return (T) view;
        }

        @SuppressWarnings("unchecked")
        public <T> T findOptionalView(Object source, int id, String who) {
            return (T) findView(source, id);
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            return (T) view;
        }

        private String getResourceEntryName(Object source, int id) {
            try {
                return getContext(source).getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    /** 7.x: the interface of the generated X$$ViewBinder classes. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Per target class: a Constructor of X_ViewBinding, a ViewBinder, or NONE when neither exists. */
    private static final Map<Class<?>, Object> BINDERS = new LinkedHashMap<>();
    private static final Object NONE = new Object();

    public static Unbinder bind(Activity target) {
        View sourceView = target.getWindow().getDecorView();
        return bind(target, sourceView, target, Finder.ACTIVITY);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, target, Finder.VIEW);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, source, Finder.VIEW);
    }

    /** 7.x: clears the views bound by a $$ViewBinder. */
    @SuppressWarnings("unchecked")
    public static <T> void unbind(T target) {
        Object binder = findBinderForClass(target.getClass());
        if (binder instanceof ViewBinder) {
            ((ViewBinder<T>) binder).unbind(target);
        }
    }

    /** 7.x: findViewById with the result cast to the wanted type. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(final Object target, View sourceView, Object finderSource, Finder finder) {
        Object binder = findBinderForClass(target.getClass());
        if (binder instanceof Constructor) {
            Constructor<? extends Unbinder> constructor = (Constructor<? extends Unbinder>) binder;
            try {
                return constructor.newInstance(target, sourceView);
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Unable to invoke " + constructor, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Unable to create binding instance.", cause);
            }
        }
        if (binder instanceof ViewBinder) {
            final ViewBinder<Object> viewBinder = (ViewBinder<Object>) binder;
            viewBinder.bind(finder, target, finderSource);
            return new Unbinder() {
                @Override
                public void unbind() {
                    viewBinder.unbind(target);
                }
            };
        }
        Log.d(TAG, "No binding found for " + target.getClass().getName());
        return Unbinder.EMPTY;
    }

    private static synchronized Object findBinderForClass(Class<?> cls) {
        Object binder = BINDERS.get(cls);
        if (binder != null) {
            return binder;
        }
        String clsName = cls.getName();
        if (clsName.startsWith("android.") || clsName.startsWith("java.") || clsName.startsWith("androidx.")) {
            return NONE;
        }
        ClassLoader loader = cls.getClassLoader();
        try {
            Class<?> bindingClass = Class.forName(clsName + "_ViewBinding", false, loader);
            binder = bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            try {
                Class<?> viewBinderClass = Class.forName(clsName + "$$ViewBinder", false, loader);
                binder = viewBinderClass.newInstance();
            } catch (ClassNotFoundException e2) {
                binder = findBinderForClass(cls.getSuperclass());
            } catch (IllegalAccessException | InstantiationException e2) {
                throw new RuntimeException("Unable to create view binder for " + clsName, e2);
            }
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + clsName, e);
        }
        BINDERS.put(cls, binder);
        return binder;
    }
}
