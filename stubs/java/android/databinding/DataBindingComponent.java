/* Stand-in for the data-binding runtime's DataBindingComponent (absent from
 * com.android.databinding:baseLibrary): the holder of instance binding adapters handed to each
 * binding. This app's binding adapters are all static, so it declares nothing. */
package android.databinding;

public interface DataBindingComponent {
}
