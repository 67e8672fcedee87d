// Stand-in for the maker's helper library (com.ideal.library): MVP view.
package com.ideal.library.basemvp;

import android.content.Context;

public interface BaseView {
    Context _getContext();
}
