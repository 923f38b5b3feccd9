package com.braberel.manager.adapter;

import com.braberel.manager.ui.search.adapter.SearchServiceOrderAdapter;

/**
 * The rows of the service work-order lists, bound like the work-order search results.
 */
public class ServiceOrderAdapter extends SearchServiceOrderAdapter {
}
