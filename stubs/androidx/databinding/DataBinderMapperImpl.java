/* Stand-in for the data-binding runtime (androidx.databinding, not served): the app's merged mapper. */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quateto.shenguanji.DataBinderMapperImpl());
    }
}
