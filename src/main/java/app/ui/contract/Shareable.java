/*
 * Empty marker interface that declares no methods for its implementers.
 */
package app.ui.contract;

public interface Shareable {
}
