/*
 * Extends the merged mapper and, in its package-private constructor, adds one mapper of the same
 * simple name from another package.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name. It starts from the app module's mapper, which
 * brings in the feature modules' and the library's mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenlefen.kotlinbox.DataBinderMapperImpl());
    }
}
