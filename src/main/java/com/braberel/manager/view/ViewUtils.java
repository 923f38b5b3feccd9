/*
 * Fills annotated fields with views by reflection and wires a tab strip to a fragment pager. Both
 * inject forms hand a lookup to injectFields, which walks the handler's class and its app
 * superclasses. For an activity, the @ContentView layout has to be set before the lookups, and
 * inject does that first.
 */
package com.braberel.manager.view;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.view.annotation.ContentView;
import com.braberel.manager.view.annotation.ViewInject;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Sets an activity's content from its @ContentView layout and its @ViewInject fields from the
 * views with those ids; binds a tab strip to a pager of fragments.
 */
public class ViewUtils {

    /**
     * Lets one injection routine look up views in either an activity or a view.
     */
    private interface ViewFinder {
        View findViewById(int id);
    }

    public static void inject(final Activity activity) {
        ContentView contentView = activity.getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            // Set before injecting so that findViewById can find the layout's views.
            activity.setContentView(contentView.value());
        }
        injectFields(activity, new ViewFinder() {
            @Override
            public View findViewById(int id) {
                return activity.findViewById(id);
            }
        });
    }

    /** Sets the @ViewInject fields of the view itself from its children. */
    public static void inject(final View view) {
        // No @ContentView is read here; lookups cover the view itself and its descendants.
        injectFields(view, new ViewFinder() {
            @Override
            public View findViewById(int id) {
                return view.findViewById(id);
            }
        });
    }

    private static void injectFields(Object handler, ViewFinder finder) {
        Class<?> clazz = handler.getClass();
        // Walks up from the concrete class so that @ViewInject fields declared in app base classes
        // are filled too. It stops at the first class in an android., androidx. or java. package,
        // and Object is one of these.
        while (clazz != null && !isFrameworkClass(clazz)) {
            for (Field field : clazz.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = finder.findViewById(viewInject.value());
                // An id with no matching view leaves the field as it was, with no error.
                if (view == null) {
                    continue;
                }
                try {
                    // Needed so that private fields can be set.
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked with the field named, so a failed injection stops the
                    // caller.
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static boolean isFrameworkClass(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    /** Pages the fragments in the pager under the tab titles, by index. */
    public static void tabsBindPager(SlidingTabLayout tabs, final List<String> titles, ViewPager pager,
                                     final List<? extends Fragment> fragments, FragmentManager fragmentManager) {
        // Pages and titles share one index, so titles needs at least as many entries as fragments,
        // or getPageTitle throws IndexOutOfBoundsException. The adapter reads the lists it was
        // given, not copies of them.
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Bound after the adapter is set, so the strip builds its tabs from these pages.
        tabs.setViewPager(pager);
    }

    /** As above, with tabPadding px on each side of a tab title. */
    public static void tabsBindPager(SlidingTabLayout tabs, List<String> titles, ViewPager pager,
                                     List<? extends Fragment> fragments, FragmentManager fragmentManager, int tabPadding) {
        tabsBindPager(tabs, titles, pager, fragments, fragmentManager);
        // tabPadding is passed through DisplayUtil.px2dip before it reaches the strip.
        tabs.setTabPadding(DisplayUtil.px2dip(tabs.getContext(), tabPadding));
    }
}
