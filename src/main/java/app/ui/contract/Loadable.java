/*
 * Empty marker interface, implemented by BaseListener, that adds no methods.
 */
package app.ui.contract;

public interface Loadable {
}
