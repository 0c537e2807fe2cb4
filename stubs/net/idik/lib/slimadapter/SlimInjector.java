// Stand-in for SlimAdapter's SlimInjector (net.idik.lib.slimadapter, not served here): binds one data
// item of type T into its row through the row's view injector.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
