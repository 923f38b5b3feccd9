/*
 * Declares an empty final class with no members in the presenter package.
 */
package com.braberel.manager.ui.owners.presenter;

public final class OwnersListPresenter$$ExternalSyntheticBackport0 {}
