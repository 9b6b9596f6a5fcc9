/*
 * Empty marker interface that declares no methods and adds no behaviour.
 */
package app.ui.contract;

public interface Copyable {
}
