package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.f0_2
import androidx.fragment.app.j0_2

class ChildFragmentWatcher(val owner: ChildFragmentHost) : j0_2 {
  override fun a(fm: f0_2, child: Fragment) {
    // remove() returns true only if the tag was still in the set.
    if (owner.childTags.remove(child.tag)) {
      // Runs only on that first removal, so the observer is added once per tag.
      child.lifecycle.a(owner.observer)
    }
  }
}
