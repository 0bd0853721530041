package com.torrodex.coach.data.gateway
