/*
 * Empty ViewModel that adds no state or behaviour to its base class.
 */
package com.quatator.euro2020simulation.ui.main;

import androidx.lifecycle.ViewModel;

public class PageViewModel extends ViewModel {
}
