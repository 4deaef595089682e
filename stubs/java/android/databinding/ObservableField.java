/* Stand-in for the data-binding runtime's ObservableField (absent from
 * com.android.databinding:baseLibrary): one value that tells its callbacks when set to another
 * value. */
package android.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
