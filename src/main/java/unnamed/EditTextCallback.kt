package unnamed

/** The clear button's tap (TaskRunner tag 2 empties the field and its tag). */
typealias EditTextCallback = TaskRunner
