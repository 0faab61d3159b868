package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name in its static init. It hands every lookup on to the
 * app module's mapper, which in turn names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallavel.alliance.core.DataBinderMapperImpl());
    }
}
