package collections

/**
         Iterator for IndexedList
         source: the current instance of IndexedList used for the Iterator
         index:  The current read position
     */
    class IndexedIterator<T>(private val source: IndexedList<T>) : Iterator<T> {
        private var index = 0

        /**
         Checks wether end of instance has been reached

         @return  true if end not reached yet, false otherwise
         */
        override fun hasNext(): Boolean {
            // Size is read on every call, so the bound follows the list's current size.
            return index < source.size
        }

        /**
         Gets next value from instance

         @return  the next value
         */
        override fun next(): T {
            // Returns the element at the current position, then advances by one.
            return source[index++]
        }
    }
