/*
 * Empty public class whose only member is a no-argument constructor.
 */
package app.fendetia.android;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
