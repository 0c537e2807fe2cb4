// Stand-in for SlimAdapter's IViewInjector (net.idik.lib.slimadapter.viewinjector, not served here):
// what a SlimInjector uses to reach and fill the views of its row by id.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {

    View findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);

    interface Action<V extends View> {
        void action(V view);
    }
}
