/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.galrovio.main.location.model

class BusCollectChangedEvent
