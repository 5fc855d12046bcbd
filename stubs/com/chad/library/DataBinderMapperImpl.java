/* Stand-in for the data-binding mapper that a real build generates for com.chad.library: it has no layouts. */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
