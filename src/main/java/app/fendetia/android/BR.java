/*
 * Integer IDs of the bindable properties; the bindings' setVariable and the mapper's ID-to-name
 * table use these numbers.
 */
package app.fendetia.android;

public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int capacityText = 2;
    public static final int data = 3;
    public static final int hasData = 4;
    public static final int position = 5;
    public static final int viewModel = 6;
}
