/* Stand-in for the AndroidX data binding runtime (androidx.databinding), not the real library: only the members this app's generated bindings and items call. */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the binding of a view. The app's generated mapper, {package}.DataBinderMapperImpl, is
 * found through the view's context the first time, as the generated merged mapper would add it.
 */
public class DataBindingUtil {
    private static final List<DataBinderMapper> MAPPERS = new ArrayList<>();
    private static final List<String> LOADED = new ArrayList<>();
    /**
     * Nothing here assigns it, so every binding gets a null component; the library lets
     * setDefaultComponent change it.
     */
    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    public static synchronized void addMapper(DataBinderMapper mapper) {
        if (mapper == null) {
            return;
        }
        for (DataBinderMapper existing : MAPPERS) {
            if (existing.getClass() == mapper.getClass()) {
                return;
            }
        }
        MAPPERS.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    private static synchronized void loadAppMapper(View view) {
        String name = view.getContext().getPackageName() + ".DataBinderMapperImpl";
        if (LOADED.contains(name)) {
            return;
        }
        LOADED.add(name);
        try {
            addMapper((DataBinderMapper) Class.forName(name).newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            // no generated mapper in this app
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        loadAppMapper(root);
        List<DataBinderMapper> mappers;
        synchronized (DataBindingUtil.class) {
            mappers = new ArrayList<>(MAPPERS);
        }
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) {
                ViewDataBinding binding = mapper.getDataBinder(defaultComponent, root, layoutId);
                if (binding != null) {
                    return (T) binding;
                }
            }
        }
        throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(view);
    }
}
