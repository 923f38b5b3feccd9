/*
 * Fetches the switchable addresses for one numeric address type. run turns Params.type into its
 * decimal text, so type 2 is requested as "2". It returns the repository's Observable as it is;
 * the list items are not filtered or mapped here.
 */
package com.braberel.manager.ui.switchaddress.usecase

import com.braberel.manager.core.interactor.UseCase
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.braberel.manager.ui.switchaddress.repository.SwitchAddressRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetSwitchAddressList @Inject constructor(private val switchAddressRepository: SwitchAddressRepository) :
        UseCase<List<SwitchAddressItem>, GetSwitchAddressList.Params>() {

    override fun run(params: Params): Observable<List<SwitchAddressItem>> {
        return switchAddressRepository.getAddressList(params.type.toString())
    }

    /**
     * type: SwitchAddressViewModel.ADDRESS_TYPE_*.
     */
    data class Params(val type: Int)
}
