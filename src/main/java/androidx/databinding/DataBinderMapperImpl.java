package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates for the whole app. It merges the app's own mapper, which
 * knows the app's data-binding layouts, with the mappers that one names as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenvinex.jennycraigandroid.DataBinderMapperImpl());
  }
}
