// Stand-in for the class that the data-binding compiler generates into every app: DataBindingUtil
// looks it up by this name. It joins the app's own mapper and those of the libraries it names.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talsania.aiassistant.DataBinderMapperImpl());
    }
}
