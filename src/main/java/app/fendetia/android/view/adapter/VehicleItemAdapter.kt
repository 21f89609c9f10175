package app.fendetia.android.view.adapter

/**
 * Adapter for the main screen's vehicle rows (main_vehicle_item); MainActivity holds one.
 */
class VehicleItemAdapter
