/*
 * An alias only: FragmentGeneral is AndroidX Fragment itself, not a subclass.
 */
package com.talsania.aiassistant.base.fragment

typealias FragmentGeneral = androidx.fragment.app.Fragment
