// Stand-in for the maker's helper library (com.ideal.library): marker type of an MVP model.
package com.ideal.library.basemvp;

public interface BaseModel {
}
