package unnamed

/** The cells selected on a type's flash screen: its pending set under the name the full screen uses. */
typealias SelectionMap = PendingSet
