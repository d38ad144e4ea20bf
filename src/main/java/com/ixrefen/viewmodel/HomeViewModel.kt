package com.ixrefen.viewmodel

import com.ixrefen.viewmodel.base.BaseViewModel

class HomeViewModel : BaseViewModel()
