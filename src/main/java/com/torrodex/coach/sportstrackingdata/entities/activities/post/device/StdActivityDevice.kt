package com.torrodex.coach.sportstrackingdata.entities.activities.post.device

/**
 * The device an imported activity names: one the user already has, or a new one to register with it.
 */
interface StdActivityDevice
