/* Stand-in for the data-binding mapper that a real build generates for me.hgj.jetpackmvvm: it has no layouts. */
package me.hgj.jetpackmvvm;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
