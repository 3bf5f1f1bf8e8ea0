package collections

/**
 Add IndexedIterator for object of type IndexedList<T>

 @return instance of IndexedIterator<T>
 */
    operator fun <T> IndexedList<T>.iterator(): IndexedIterator<T> {
        // Lets an IndexedList be used directly in a for loop.
        return IndexedIterator(this)
    }
