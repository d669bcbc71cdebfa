/*
 * Receiver of model change events sent by the file manager.
 */
package org.brasarix.model;

public interface IListener {
    void fireEvent(IEvent event);
}
