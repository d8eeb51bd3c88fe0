// Stand-in for the interface that the data-binding compiler generates into every app; the app
// declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
