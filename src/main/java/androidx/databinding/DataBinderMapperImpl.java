package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the data-binding compiler would write it.
 * It joins the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belriren.DataBinderMapperImpl());
  }
}
