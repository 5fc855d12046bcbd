package com.example.library_mvvm;

import androidx.databinding.DataBinderMapper;

/** The mvvm library's data-binding mapper: the library has no binding layouts of its own. */
public class DataBinderMapperImpl extends DataBinderMapper {
}
