package androidx.databinding;

/**
 * The entry point DataBindingUtil instantiates by name: merges the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.braberel.manager.DataBinderMapperImpl());
  }
}
