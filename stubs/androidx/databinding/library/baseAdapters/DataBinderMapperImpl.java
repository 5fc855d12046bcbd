/* Stand-in for the data-binding mapper that a real build generates for androidx.databinding.library.baseAdapters: it has no layouts. */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
