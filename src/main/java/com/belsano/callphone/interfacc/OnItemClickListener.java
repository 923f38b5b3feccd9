/*
 * Click callback giving the clicked item, untyped, and its position.
 */
package com.belsano.callphone.interfacc;

public interface OnItemClickListener {

    void onItemClick(Object item, int position);
}
