package ru.pelmeria.tnsmobile.addons.ad

interface AdInteractor
