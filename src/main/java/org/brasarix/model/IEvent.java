/*
 * Change notice naming the directory whose contents changed.
 */
package org.brasarix.model;

public interface IEvent {
    IDirectory getChangedDirectory();
}
