package com.fentavio.peltedor.storylypresenter.storylylayer

/** A product list's action click goes on to the presenter's onUserActionClicked: the same hand-on as the other layers'. */
internal typealias ProductActionClickedHandler = LayerActionClickedNotifier
